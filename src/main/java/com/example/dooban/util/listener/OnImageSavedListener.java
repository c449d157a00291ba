/*
 * Callback interface with one method that receives an image path string.
 */
package com.example.dooban.util.listener;

public interface OnImageSavedListener{

    void OnFileSaveSccess(String imagePath);
}
