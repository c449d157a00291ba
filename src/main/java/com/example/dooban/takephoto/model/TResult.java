/*
 * Wraps a single TImage as the result of one pick, built only through of.
 */
package com.example.dooban.takephoto.model;

/**
 * 取图结果
 */
public class TResult {

    private TImage image;

    public static TResult of(TImage image) {
        TResult result = new TResult();
        result.image = image;
        return result;
    }

    public TImage getImage() {
        return image;
    }
}
