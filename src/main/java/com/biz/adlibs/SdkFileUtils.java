/*
 * Manages a cache folder named ROOT_NAME under a base directory, which is the external cache when
 * it is ready and writable and the internal cache otherwise. It also provides general helpers that
 * delete, test, write, rename and create files, and that describe a folder tree as JSON.
 * getSdkPath is the entry point: it creates the root, then compares the version stored in
 * CacheManager with SdkVersion and clears both cache copies of the root when they differ. The
 * mutating helpers are static synchronized, so they take turns on the class lock.
 */
package com.biz.adlibs;

import android.content.Context;

import com.ironsource.environment.DeviceStatus;
import com.ironsource.sdk.data.SSAFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkFileUtils {
    public static final String ROOT_NAME = "supersonicads";

    /**
     * Uses mkdir, which creates only the last level; its result is ignored, so the path is
     * returned even if creation failed.
     */
    private static String createRootDir(Context context) {
        File file = getSdkFile(context, ROOT_NAME);
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getPath();
    }

    /**
     * Checks only plain files directly inside parentPath/folderName and deletes the first whose
     * name matches fileName, ignoring case. Returns false if the folder is missing, cannot be listed, or has no
     * match.
     */
    public static synchronized boolean deleteFileByName(String parentPath, String folderName, String fileName) {
        File file = new File(parentPath, folderName);
        if (!file.exists()) {
            return false;
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return false;
        }
        for (File child : listFiles) {
            if (child.isFile() && child.getName().equalsIgnoreCase(fileName)) {
                return child.delete();
            }
        }
        return false;
    }

    /**
     * Recursively deletes files and emptied subfolders but keeps the folder at path itself; a
     * missing or unlistable path returns quietly, and failed deletes are ignored.
     */
    private static void clearDirectory(String path) {
        File file = new File(path);
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        for (File child : listFiles) {
            if (child.isDirectory()) {
                clearDirectory(child.getAbsolutePath());
                child.delete();
            } else {
                child.delete();
            }
        }
    }

    /**
     * The && short-circuits, so the folder itself is not deleted when its contents could not all
     * be removed. A missing folder yields true from deleteContents, but delete then fails, so the
     * result is false.
     */
    public static synchronized boolean deleteDirectory(String parentPath, String folderName) {
        File file = new File(parentPath, folderName);
        return deleteContents(file) && file.delete();
    }

    /**
     * Keeps deleting after a failure; a subfolder counts as deleted only when its whole subtree
     * and the subfolder itself went.
     */
    private static boolean deleteContents(File file) {
        boolean deleted;
        File[] listFiles = file.listFiles();
        boolean allDeleted = true;
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    deleted = deleteContents(child);
                } else {
                    deleted = true;
                }
                // Tried for every child; for a subfolder it runs after the recursion has emptied
                // it, since delete only removes empty directories.
                if (!child.delete()) {
                    deleted = false;
                }
                // Non-short-circuit &=, so one failure makes the total false without stopping
                // later deletions.
                allDeleted &= deleted;
            }
        }
        return allDeleted;
    }

    /**
     * The tree under parentPath/folderName as JSON, with an extra "path" key holding folderName.
     */
    public static String getFileTreeJson(String parentPath, String folderName) {
        JSONObject buildDirJson = buildDirJson(parentPath, folderName);
        try {
            buildDirJson.put("path", folderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buildDirJson.toString();
    }

    private static File getSdkFile(Context context, String name) {
        return new File(getBaseDirPath(context) + File.separator + name);
    }

    /**
     * Creates the root first so a path exists on the normal branch; on a version change the root
     * is cleared and created again.
     */
    public static String getSdkPath(Context context) {
        createRootDir(context);
        return cleanOldSdkAndGetRootPath(context);
    }

    /**
     * Falls back to the internal cache when storage is not ready or the external cache is null or
     * not writable.
     */
    public static String getBaseDirPath(Context context) {
        if (SdkUtils.isExternalStorageReady()) {
            File externalDir = DeviceStatus.getExternalCacheDir(context);
            if (externalDir != null && externalDir.canWrite()) {
                return externalDir.getPath();
            } else {
                return DeviceStatus.getInternalCacheDirPath(context);
            }
        }
        return DeviceStatus.getInternalCacheDirPath(context);
    }

    /**
     * Matches the name after SdkUtils.encodeName, ignoring case, and only among plain files
     * directly in path/adRequestData.getPath().
     */
    public static synchronized boolean hasFile(String path, SSAFile adRequestData) {
        File file = new File(path, adRequestData.getPath());
        if (file.listFiles() != null) {
            for (File child : file.listFiles()) {
                if (child.isFile() && child.getName().equalsIgnoreCase(SdkUtils.encodeName(adRequestData.getFile()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean fileExists(String parentPath, String name) {
        return new File(parentPath, name).exists();
    }

    /**
     * Overwrites the file at path and returns the number of bytes written. Both streams are closed
     * even if a write throws.
     */
    public static int writeBytesToFile(byte[] data, String path) throws Exception {
        File file = new File(path);
        // Opened before the try, so a failure here leaves nothing to close; an existing file is
        // truncated.
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try {
            // A 100 KB (102400-byte) buffer: a 250000-byte array is written as 102400 + 102400 +
            // 45200 and returns 250000.
            byte[] buffer = new byte[1024 * 100];
            int i = 0;
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read == -1) {
                    return i;
                }
                fileOutputStream.write(buffer, 0, read);
                i += read;
            }
        } finally {
            fileOutputStream.close();
            byteArrayInputStream.close();
        }
    }

    /**
     * Returns the path when it already exists, even as a plain file, or when mkdirs creates it
     * with its parents; otherwise null.
     */
    public static String createDir(String parentPath, String name) {
        File file = new File(parentPath, name);
        if (file.exists() || file.mkdirs()) {
            return file.getPath();
        }
        return null;
    }

    // Clears the cached SDK files when the stored version differs from the current one
    private static String cleanOldSdkAndGetRootPath(Context context) {
        String version = CacheManager.getInstance(context).getVersion();
        String sdkVersion = SdkVersion.getSdkVersion();
        String rootPath;
        // Versions are compared ignoring case; on a mismatch the new version is stored before the
        // folders are cleared.
        if (!version.equalsIgnoreCase(sdkVersion)) {
            CacheManager.getInstance().setVersion(sdkVersion);
            File externalDir = DeviceStatus.getExternalCacheDir(context);
            if (externalDir != null) {
                // Both the external and internal copies are cleared, whichever one is in use;
                // clearDirectory keeps each root folder itself.
                clearDirectory(externalDir.getAbsolutePath() + File.separator + ROOT_NAME + File.separator);
            }
            clearDirectory(DeviceStatus.getInternalCacheDirPath(context) + File.separator + ROOT_NAME + File.separator);
            // Recreated on the current base directory, so the returned path reflects where files
            // are now written.
            rootPath = createRootDir(context);
        } else {
            rootPath = getSdkFile(context, ROOT_NAME).getPath();
        }
        return rootPath;
    }

    /**
     * renameTo reports failure as false rather than throwing.
     */
    public static boolean renameFile(String fromPath, String toPath) throws Exception {
        return new File(fromPath).renameTo(new File(toPath));
    }

    /**
     * A file yields a one-name JSONArray. A directory yields a JSONObject in which subfolders are
     * keyed by name, plain files are collected in a shared "files" array, and "lastUpdateTime"
     * from CacheManager is added when present.
     */
    private static Object buildFileTreeJson(File file) {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            if (file.isFile()) {
                jSONArray.put(file.getName());
                return jSONArray;
            }
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    jSONObject.put(child.getName(), buildFileTreeJson(child));
                } else {
                    jSONArray.put(child.getName());
                    jSONObject.put("files", jSONArray);
                }
            }
            if (file.isDirectory()) {
                String lastUpdateTime = CacheManager.getInstance().getLastUpdateTime(file.getName());
                if (lastUpdateTime != null) {
                    jSONObject.put("lastUpdateTime", lastUpdateTime);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After a JSON error the stack is printed and a LogTask is sent with the failing
            // method's name; the partly built object is still returned.
            new LogTask().execute("https://www.supersonicads.com/mobile/sdk5/log?method=" + e.getStackTrace()[0].getMethodName());
        }
        return jSONObject;
    }

    /**
     * Top level of the tree: for a folder with a.js and sub/b.css this gives
     * {"files":["a.js"],"sub":{"files":["b.css"]}}, plus lastUpdateTime inside "sub" when one is
     * stored. A missing or unlistable folder gives {}.
     */
    private static JSONObject buildDirJson(String parentPath, String folderName) {
        File file = new File(parentPath, folderName);
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                try {
                    Object buildFileTreeJson = buildFileTreeJson(child);
                    // A JSONArray result marks a plain file, so only its name goes into "files"; a
                    // JSONObject marks a subfolder.
                    if (buildFileTreeJson instanceof JSONArray) {
                        jSONArray.put(child.getName());
                        jSONObject.put("files", jSONArray);
                    } else if (buildFileTreeJson instanceof JSONObject) {
                        jSONObject.put(child.getName(), buildFileTreeJson(child));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    new LogTask().execute("https://www.supersonicads.com/mobile/sdk5/log?method=" + e.getStackTrace()[0].getMethodName());
                }
            }
        }
        return jSONObject;
    }
}
