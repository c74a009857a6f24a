/*
 * Receives the field and its text when back closes its keyboard.
 */
package com.garnolia.downloader.ui.browser;

/**
 * Hears the back key that closes the keyboard of an EditTextBackEvent.
 */
public interface ImeBackListener {
    void onImeBack(EditTextBackEvent editTextBackEvent, String text);
}
