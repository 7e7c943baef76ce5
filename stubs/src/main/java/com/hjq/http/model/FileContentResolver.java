/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.model;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** A file known only by its Uri (e.g. picked by the user): uploaded from the Uri's stream under the given name. */
public class FileContentResolver extends File {

    private final ContentResolver contentResolver;
    private final Uri uri;
    private final String fileName;

    public FileContentResolver(Context context, Uri uri, String fileName) {
        super(uri.toString());
        this.contentResolver = context.getContentResolver();
        this.uri = uri;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public InputStream openInputStream() throws FileNotFoundException {
        return contentResolver.openInputStream(uri);
    }

    @Override
    public String getName() {
        return fileName;
    }

    /** Size in bytes, or -1 when the Uri does not tell it. */
    @Override
    public long length() {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath()).length();
        }
        try (AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r")) {
            return descriptor == null ? -1 : descriptor.getLength();
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }
}
