/*
 * Copies an InputStream into a file through a pooled byte buffer and reports success as a boolean.
 * encode casts the data to InputStream and delegates to writeStream. On an IOException it logs at
 * debug level and returns false rather than throwing, and the pooled buffer is handed back in
 * every case. The input stream itself is never closed here.
 */
package app.imageloader;

import android.util.Log;

import app.options.Encoder;
import app.options.Options;
import app.pool.ByteArrayPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStreamEncoder implements Encoder {
    private final ByteArrayPool byteArrayPool;

    public FileStreamEncoder(ByteArrayPool byteArrayPool) {
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(Object data, File file, Options options) {
        return writeStream((InputStream) data, file, options);
    }

    public boolean writeStream(InputStream data, File file, Options options) {
        // A 65536-byte (64 KiB) array is borrowed from the pool; each read fills at most this many
        // bytes.
        byte[] buffer = (byte[]) this.byteArrayPool.get(65536, byte[].class);


        boolean success = false;
        OutputStream outputStream = null;
        try {

            // Opening a FileOutputStream creates the file or truncates an existing one, so a
            // failed copy can leave a partly written file behind.
            OutputStream fileStream = new FileOutputStream(file);

            outputStream = fileStream;
            // Copies until read returns -1 at end of stream; only the first read bytes of each
            // chunk are written, because a short read leaves stale bytes in the rest of the
            // buffer.
            while (true) {
                int read = data.read(buffer);
                if (read == -1) {
                    break;
                }

                fileStream.write(buffer, 0, read);
            }

            // success becomes true only after every chunk is written and the close succeeds.
            fileStream.close();
            success = true;
        } catch (IOException e) {
            // Level 3 is Android's Log.DEBUG, so the failure is logged only when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The stream is closed again here even after a successful write.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }

            // Returning the buffer in finally keeps the pool balanced on both the success and the
            // failure path.
            this.byteArrayPool.put(buffer);
        }

        return success;
    }

}
