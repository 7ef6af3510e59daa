// Stand-in for the support library's android.support.media.ExifInterface, which Picasso 2.71828 reads photos'
// orientation with; a real build's Jetifier points Picasso at androidx's ExifInterface, and so does this class.
package android.support.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface extends androidx.exifinterface.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
