/*
 * A request holder pairing the Base64 image text with a nested Config. configure stays null until
 * a caller builds a Config, sets its side and attaches it.
 */
package com.example.dooban.aliocr;

/**
 * OCR 请求体 {image, configure:{side}}
 */
public class OcrImageBean {
    private String image;		//图片base64
    private Config configure;		//识别配置

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Config getConfigure() {
        return configure;
    }

    public void setConfigure(Config configure) {
        this.configure = configure;
    }

    /**
     * 识别配置
     */
    public static class Config {
        /**
         * Kept as free text, so the value must match the form the service expects.
         */
        private String side;		//face 正面/back 反面

        public String getSide() {
            return side;
        }

        public void setSide(String side) {
            this.side = side;
        }
    }
}
