package com.torrefen.spanishtranslatoranddictionary.Utils;

/**
 * Look of a TemplateView's native ad; the Builder's defaults keep the template's own look.
 */
public class NativeTemplateStyle {

    /**
     * The builder sets no fields, so every style it builds is identical.
     */
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
