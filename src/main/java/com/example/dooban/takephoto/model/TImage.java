/*
 * Holds one picked image; the original path is fixed at construction, while the compressed path is
 * set later.
 */
package com.example.dooban.takephoto.model;

/**
 * 取到的图片：原图路径与压缩后的路径（未压缩或压缩失败时为 null）
 */
public class TImage {

    private String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
