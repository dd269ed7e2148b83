/*
 * Carries a language string, null unless the Builder's language() was called; the field is public
 * and not final, so it stays writable after build().
 */
package com.valsafen.android.api.ui;

public class UIConfiguration {

    public String language;

    public String getLanguage() {
        return language;
    }


    private UIConfiguration(String language) {
        this.language = language;
    }


    public static class Builder {

        public String language;


        public Builder language(String language) {
            this.language = language;
            return this;
        }


        public UIConfiguration build() {
            return new UIConfiguration(language);
        }

    }

}
