/*
 * Extracts a zip archive into a target folder, reading entry names as GBK. upZipFileDir walks the
 * entries in order and stops with false as soon as one entry's path resolves outside the folder.
 * It makes directory entries with mkdir and copies file entries to the path getRealFileName
 * builds, which also creates the parent folders. Any failure prints the stack trace, closes the
 * archive and returns false, and files already written stay on disk.
 */
package com.dorladex.zenggu.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipUtils {
    /**
     * Returns true only when every entry was copied and the archive then closed without an
     * IOException.
     */
    @SuppressWarnings("unchecked")
    public static boolean upZipFileDir(File zipFile, String folderPath) {
        ZipEntry entry = null;
        InputStream is;
        ZipFile zfile;
        try {
            zfile = new ZipFile(zipFile, "GBK");
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }

        for (Enumeration entries = zfile.getEntries(); entries.hasMoreElements(); ) {
            entry = (ZipEntry) entries.nextElement();
            // The joined path is checked before anything for this entry is written, so a name such
            // as ../x that lands outside folderPath ends the whole extraction.
            if (!isInsideFolder(folderPath, new File(folderPath, entry.getName()))) {
                closeQuietly(zfile);
                return false;
            }
            if (entry.isDirectory()) {
                String dirPath = new File(folderPath, entry.getName()).getPath();
                dirPath.trim();
                File dir = new File(dirPath);
                // mkdir makes a single level only; parents of file entries are created separately
                // by getRealFileName.
                dir.mkdir();

            } else {
                File desFile = getRealFileName(folderPath, entry.getName());
                FileOutputStream filefos;
                try {
                    filefos = new FileOutputStream(desFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    closeQuietly(zfile);
                    return false;
                }
                OutputStream myFileOutputStream = new BufferedOutputStream(filefos);
                is = null;
                try {
                    is = new BufferedInputStream(zfile.getInputStream(entry));
                    // Copies in 1024-byte chunks until read returns -1 at the end of the entry.
                    byte[] read = new byte[1024];
                    int readLength;
                    while ((readLength = is.read(read, 0, 1024)) != -1) {
                        myFileOutputStream.write(read, 0, readLength);
                    }
                    is.close();
                    myFileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeQuietly(zfile);
                    return false;
                } finally {
                    closeQuietly(is);
                    closeQuietly(myFileOutputStream);
                }

            }
        }
        try {
            zfile.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Compares canonical paths, which resolve .. segments. The separator appended to the base
     * stops a sibling such as /out2/x from matching a base of /out, and an IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(String folderPath, File target) {
        try {
            String base = new File(folderPath).getCanonicalPath();
            String path = target.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.equals(base) || path.startsWith(prefix);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Does nothing for null and ignores any IOException thrown by close.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * 根据压缩包内的相对路径在目标目录下生成文件，并创建所需的父目录
     */
    public static File getRealFileName(String folderPath, String allDirName) {
        String[] dirName = allDirName.split("/");

        File f = new File(folderPath);

        if (dirName.length > 1) {
            for (int i = 0; i < dirName.length - 1; i++) {
                String dir = dirName[i];
                f = new File(f, dir);
            }
            if (!f.exists()) {
                f.mkdirs();
            }
            String realName = dirName[dirName.length - 1];
            f = new File(f, realName);
        } else {
            f = new File(f, allDirName);
        }
        return f;
    }
}
