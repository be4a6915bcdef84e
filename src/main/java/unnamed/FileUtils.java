/*
 * File helpers: one copies a file to a path after creating its missing parent folders, and one
 * renames a file within its own folder.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import net.brironor.bao.uitls.IOUtils;

public class FileUtils {

    /**
     * 复制文件，目标所在目录不存在时先创建
     */
    public static void copyFile(String srcPath, String destPath) throws IOException {
        File destFile = new File(destPath);
        File parent = destFile.getParentFile();
        // getParentFile is null for a bare name with no folder part; in that case no directory is
        // created.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        IOUtils.copy(new File(srcPath), destFile);
    }

    /**
     * 在同一目录下把文件改名为 newName
     *
     * @return 改名成功返回新文件，失败返回原文件
     */
    public static File renameFile(File file, String newName) {
        File newFile = new File(file.getParentFile(), newName);
        // renameTo returns false instead of throwing, so the caller detects failure by getting the
        // original File back.
        if (file.renameTo(newFile)) {
            return newFile;
        }
        return file;
    }
}
