// Stand-in for the ad SDK's AdPosition (com.smart.system.advertisement, not served by any
// registry): the requested size of an ad slot, in dp. Zero means "let the SDK choose".
package com.smart.system.advertisement;

public class AdPosition {
    private final int width;
    private final int height;

    private AdPosition(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
    }

    /** Width in dp; 0 or less means the full width of the container. */
    public int getWidth() {
        return width;
    }

    /** Height in dp; 0 or less means the ad type's own height. */
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return "AdPosition{width=" + width + ", height=" + height + "}";
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public AdPosition build() {
            return new AdPosition(this);
        }
    }
}
