/*
 * Prepares WebView data directories for multi-process use on Android P and later. A non-main
 * process gets a data-directory suffix equal to its process name, because P and later do not allow
 * processes to share one WebView data directory. The main process instead checks for an existing
 * WebView lock file. If the lock cannot be taken, that file is deleted and recreated.
 * initWebViewDataDirectorySuffix has to run before any WebView is created in the process. All
 * failures are swallowed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public class WebViewDataHelper {

    /**
     * Hybrid 独立进程使用的锁文件
     */
    private static final String[] lockFilePaths = new String[]{
            "/app_webview/webview_data.lock",
            "/app_hws_webview/webview_data.lock",
    };

    /**
     * 分进程WebView方案
     *
     * @param context
     */
    public static void initWebViewDataDirectorySuffix(Context context) {
        // Throwable is caught so that, for example, an IllegalStateException from setting the
        // suffix after WebView has loaded does not crash startup.
        try {
            // WebView.setDataDirectorySuffix exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getWebViewDirectorySuffix(context);
                if (!TextUtils.isEmpty(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取WebView目录的后缀, 主进程返回 null 否则返回进程名称, 并释放Hybrid（独立进程）文件锁
     *
     * @param context 上下文
     * @return null或进程名称
     */
    public static String getWebViewDirectorySuffix(Context context) {
        if (context == null) {
            return null;
        }
        // For a non-main process, its name is returned as the suffix and the lock file is left
        // alone.
        if (!DeviceUtils.isMainProcess(context)) {
            return DeviceUtils.getCurProcessName(context);
        }
        // Only the main process reaches this point. It checks the lock as a side effect and still
        // returns null, so it gets no suffix.
        releaseWebViewFileLock(context);
        return null;
    }

    /**
     * 释放Hybrid（独立进程）文件锁
     *
     * @param context 上下文
     */
    public static void releaseWebViewFileLock(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                File lockFile = getWebViewDataLockFile(context);
                if (lockFile != null && lockFile.exists()) {
                    try (RandomAccessFile accessFile = new RandomAccessFile(lockFile, "rw")) {
                        // tryLock returns null when another process holds the lock, and the file
                        // is then reset. If the lock is acquired, it is released at once and the
                        // file is kept.
                        FileLock fileLock = accessFile.getChannel().tryLock();
                        if (fileLock != null) {
                            fileLock.close();
                        } else {
                            resetFile(lockFile);
                        }
                    } catch (Exception e) {
                        if (lockFile.exists()) {
                            resetFile(lockFile);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取锁文件
     *
     * @param context 上下文
     * @return 返回锁文件
     */
    private static File getWebViewDataLockFile(Context context) {
        // The candidate paths are checked in listed order, and the first existing file wins.
        for (String lockFilePath : lockFilePaths) {
            File file = getWebViewDataLockFile(context, lockFilePath);
            if (file != null && file.exists()) {
                return file;
            }
        }
        return null;
    }

    /**
     * 获取锁文件
     *
     * @param context  上下文
     * @param filePath 文件路径
     * @return 返回锁文件
     */
    private static File getWebViewDataLockFile(Context context, String filePath) {
        // Context.getDataDir needs API 24. Below that level no file is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String dataDir = context.getDataDir().getAbsolutePath();
            String lockFilePath = dataDir + filePath;
            File lockFile = new File(lockFilePath);
            return lockFile;
        }
        return null;
    }

    /**
     * 重置文件
     *
     * @param file 文件
     */
    private static void resetFile(File file) {
        try {
            // The file is recreated empty only when the delete succeeded and the file is really
            // gone.
            if (file.delete() && !file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
