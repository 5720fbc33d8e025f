/*
 * Lets Robolectric decode an image opened through a file descriptor by handing its bytes to the
 * byte-array decoder.
 */
package com.syrovio.garden.android.view.activity;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's ImageDecoder shadow has no form of SDK 35's decoder over a file descriptor (what
 * ImageView.setImageURI uses for a file), so a picture picked from the gallery could not be shown:
 * this one reads the descriptor's bytes and decodes them as a byte array.
 */
@Implements(ImageDecoder.class)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    /**
     * Replaces the native factory that ImageDecoder calls for a descriptor source. It is static
     * because it stands in for a static native method.
     */
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source src) throws IOException {
        // Reads from the descriptor's current position to its end; the length argument is not
        // used.
        byte[] data = new FileInputStream(fd).readAllBytes();
        // Delegates to the inherited byte-array factory, covering the whole array from offset 0.
        return nCreate(data, 0, data.length, preferAnimation, src);
    }
}
