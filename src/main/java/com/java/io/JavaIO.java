/*
 * Static helpers for local file work: creating and deleting folders, reading and writing UTF-8
 * text files, renaming, moving and copying, and saving objects as XML through one shared XStream
 * instance. The XML methods sit on top of the text methods. saveObjectToXML serializes the object
 * and then writes it, while getObjectFromXML reads the whole file and then deserializes it. Most
 * methods wrap IOException in UncheckedIOException, but moveFile and copy declare it instead.
 */
package com.java.io;

import com.thoughtworks.xstream.XStream;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class JavaIO {

    /**
     * The JVM's working directory, under which the local-folder helpers resolve names.
     */
    public static final String USER_DIR = System.getProperty("user.dir");
    public static final String SEPARATOR = File.separator;
    public static final String OPERATING_SYSTEM = System.getProperty("os.name");

    /**
     * Shared by both XML methods and configured once in the static block below.
     */
    private static final XStream XSTREAM = new XStream();

    static {
        // Turns on XStream's type allowlist and then admits every type in the models package, so
        // other classes beyond the defaults are refused when reading XML.
        XStream.setupDefaultSecurity(XSTREAM);
        XSTREAM.allowTypesByWildcard(new String[] {"models.*"});
    }

    public static void createLocalFolder(String name) {
        createFolder(USER_DIR + SEPARATOR + name);
    }

    public static void deleteLocalFolder(String name) {
        deleteFolder(USER_DIR + SEPARATOR + name);
    }

    public static void createFolder(String path) {
        try {
            Files.createDirectories(Paths.get(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void deleteFolder(String path) {
        try (Stream<Path> walk = Files.walk(Paths.get(path))) {
            // Reverse order puts deeper paths before their parents, e.g. a/b/c.txt before a/b
            // before a, so each folder is already empty when it is deleted; a missing root makes
            // walk throw.
            List<Path> paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
            for (Path each : paths) {
                Files.delete(each);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean exist(String path) {
        return new File(path).exists();
    }

    public static void createTextFile(String dir, String fileName, String content, boolean append) {
        // Makes sure the folder exists; otherwise the write would fail for a missing parent.
        createFolder(dir);
        // Together with CREATE, append writes at the end of an existing file; otherwise the file
        // is cut to zero length first.
        StandardOpenOption mode = append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING;
        try {
            Files.write(Paths.get(dir, fileName), content.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, mode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String openTextFile(String path) {
        StringBuilder content = new StringBuilder();
        try {
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                // Every line, including the last, gets a newline, so "a\r\nb" reads back as
                // "a\nb\n" and an empty file gives an empty string.
                content.append(line).append("\n");
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return content.toString();
    }

    public static void deleteFile(String path) {
        try {
            Files.delete(Paths.get(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void renameFile(String dir, String oldName, String newName) {
        try {
            // No replace option is given, so the move fails if newName already exists in dir.
            Files.move(Paths.get(dir, oldName), Paths.get(dir, newName));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void moveFile(String fromDir, String toDir, String fileName) throws IOException {
        createFolder(toDir);
        // Keeps the file name and overwrites any file with that name in toDir.
        Files.move(Paths.get(fromDir, fileName), Paths.get(toDir, fileName), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void copy(String from, String to) throws IOException {
        Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void createXMLFile(String dir, String fileName, String content, boolean append) {
        createTextFile(dir, fileName, content, append);
    }

    public static String openXMLFile(String path) {
        return openTextFile(path);
    }

    public static void saveObjectToXML(String dir, String fileName, Object object, boolean append) {
        createXMLFile(dir, fileName, XSTREAM.toXML(object), append);
    }

    public static Object getObjectFromXML(String path) {
        return XSTREAM.fromXML(openXMLFile(path));
    }
}
