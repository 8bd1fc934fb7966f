// Stand-in for the CWAC provider (com.commonsware.cwac.provider), written for this project from its calls.
package com.commonsware.cwac.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Read-only provider serving the app's assets. URIs are content://authority/prefix/name/file, where prefix is
 * getUriPrefix(authority) (random per process) and name is the name of an {@code <asset name=".." path=".."/>}
 * entry of the XML named by the meta-data "com.commonsware.cwac.provider.STREAM_PROVIDER_PATHS"; the file is
 * looked up under that entry's path in the assets. Without that meta-data nothing is served.
 */
public class StreamProvider extends ContentProvider {
    private static final Map<String, String> PREFIXES = new HashMap<>();
    private final Map<String, String> roots = new HashMap<>();

    public static synchronized String getUriPrefix(String authority) {
        String p = PREFIXES.get(authority);
        if (p == null) PREFIXES.put(authority, p = UUID.randomUUID().toString());
        return p;
    }

    @Override
    public boolean onCreate() { return true; }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        getUriPrefix(info.authority);
        XmlResourceParser xml = info.loadXmlMetaData(context.getPackageManager(), "com.commonsware.cwac.provider.STREAM_PROVIDER_PATHS");
        if (xml == null) return;
        try (xml) {
            // Only asset entries are read here, while the CWAC provider also accepts other path
            // kinds such as files-path and cache-path; those are skipped, so their URIs end in
            // FileNotFoundException from asset().
            for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next())
                if (e == XmlPullParser.START_TAG && "asset".equals(xml.getName()))
                    roots.put(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "path"));
        } catch (Exception e) {
            throw new IllegalArgumentException("Missing or bad com.commonsware.cwac.provider.STREAM_PROVIDER_PATHS", e);
        }
    }

    /** The asset path of uri. */
    private String asset(Uri uri) throws FileNotFoundException {
        List<String> s = uri.getPathSegments();
        String rest = s.size() < 2 || !s.get(0).equals(getUriPrefix(uri.getAuthority())) ? null : TextUtils.join("/", s.subList(1, s.size()));
        int slash = rest == null ? -1 : rest.indexOf('/');
        String root = slash < 0 ? null : roots.get(rest.substring(0, slash));
        if (root == null || rest.contains("..")) throw new FileNotFoundException(uri.toString());
        root = root.replaceAll("^[./]+|/+$", "");
        return (root.isEmpty() ? "" : root + "/") + rest.substring(slash + 1);
    }

    /** Assets stored uncompressed are handed out directly; compressed ones are streamed by openFile. */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        if (!"r".equals(mode)) throw new SecurityException("read only");
        try {
            return getContext().getAssets().openFd(asset(uri));
        } catch (IOException e) {
            return super.openAssetFile(uri, mode);
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!"r".equals(mode)) throw new SecurityException("read only");
        try {
            InputStream in = getContext().getAssets().open(asset(uri));
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            new Thread(() -> {
                try (InputStream i = in; OutputStream o = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = i.read(buf)) > 0; ) o.write(buf, 0, n);
                } catch (IOException ignored) { }
            }).start();
            return pipe[0];
        } catch (IOException e) {
            throw new FileNotFoundException(uri + ": " + e.getMessage());
        }
    }

    @Override
    public String getType(Uri uri) {
        String name = uri.getLastPathSegment();
        String type = name == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "application/octet-stream";
    }

    /**
     * The projection and selection are ignored: the cursor always holds the display name and size,
     * and the size comes from skipping through the whole asset stream.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        long size;
        try (InputStream in = getContext().getAssets().open(asset(uri))) {
            size = 0;
            for (long n; (n = in.skip(1 << 20)) > 0; ) size += n;
        } catch (IOException e) {
            return null;
        }
        String name = uri.getLastPathSegment();
        MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        c.addRow(new Object[]{name.substring(name.lastIndexOf('/') + 1), size});
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) { throw new UnsupportedOperationException("read only"); }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("read only"); }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { throw new UnsupportedOperationException("read only"); }
}
