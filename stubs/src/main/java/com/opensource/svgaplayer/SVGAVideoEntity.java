// Stand-in for SVGAPlayer's SVGAVideoEntity (SVGAPlayer-Android, served by no registry here): a parsed animation file, kept as its bytes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
