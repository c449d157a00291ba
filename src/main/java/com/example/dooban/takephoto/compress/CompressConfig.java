/*
 * Holds compression limits with defaults of 100 × 1024 = 102400 bytes and a 1200-pixel long side.
 * Only the size can be changed, and only through Builder.
 */
package com.example.dooban.takephoto.compress;

import java.io.Serializable;

/**
 * 压缩参数：文件大小上限（字节）与长边像素上限
 */
public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        /**
         * Each Builder fills one config object, so create returns that same instance every time
         * and a later setMaxSize still changes it.
         */
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
