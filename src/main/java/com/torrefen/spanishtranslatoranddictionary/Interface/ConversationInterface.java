package com.torrefen.spanishtranslatoranddictionary.Interface;

import com.torrefen.spanishtranslatoranddictionary.Model.FavrouitModel;

import java.util.ArrayList;

/**
 * Clears or saves the conversation shown on a screen.
 */
public interface ConversationInterface {
    /**
     * The row position, and whether the conversation is to be cleared.
     */
    void clearHistory(int position, boolean isClear);

    void insertConversation(ArrayList<FavrouitModel> insertArrayList);
}
