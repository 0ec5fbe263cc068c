package com.pelnodor.peihuotong.network.my.request;

/**
 * Body of a picture upload: the compressed picture as a Base64 string.
 */
public class UploadImageItem {
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
