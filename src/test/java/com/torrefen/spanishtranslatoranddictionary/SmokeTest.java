package com.torrefen.spanishtranslatoranddictionary;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torrefen.spanishtranslatoranddictionary.LearnSpanish.Quiz.ResultActivity;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        assertNotNull(Robolectric.buildActivity(ResultActivity.class).setup().get());
    }
}
