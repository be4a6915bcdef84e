/*
 * Part of the stand-in for the app's own servers (see AppServer): reads its data files.
 */
package net.brironor.bao.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The data files live in stubs/net/brironor/bao/server/data. They are looked up in the folder
 * named by the system property "appserver.data", then on the class path beside this class, then
 * under the working directory or one of its parents (the project root when tests run).
 */
final class DataFiles {

    static final String RELATIVE_DIR = "stubs/net/brironor/bao/server/data";

    private DataFiles() {
    }

    static JsonElement load(String name) {
        try (InputStream in = open(name)) {
            if (in == null) {
                throw new IllegalStateException("server data file not found: " + name);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server data file " + name, e);
        }
    }

    private static InputStream open(String name) throws IOException {
        String dir = System.getProperty("appserver.data");
        if (dir != null && new File(dir, name).isFile()) {
            return new FileInputStream(new File(dir, name));
        }
        InputStream resource = DataFiles.class.getResourceAsStream("data/" + name);
        if (resource != null) {
            return resource;
        }
        File base = new File(System.getProperty("user.dir", ".")).getAbsoluteFile();
        while (base != null) {
            File file = new File(new File(base, RELATIVE_DIR), name);
            if (file.isFile()) {
                return new FileInputStream(file);
            }
            base = base.getParentFile();
        }
        return null;
    }
}
