/*
 * Package-private text file helpers that never throw. readFile returns a whole file as a string
 * and writeFile replaces a file's contents, both through FileReader/FileWriter with the platform
 * default charset.
 */
package com.meituan.robust.assistant.ProcessSafe;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    static String readFile(File file) {
        String ret = null;
        // A missing file gives an empty string, but an exception while reading gives null, so
        // callers see two different empty results.
        if (!file.exists()) {
            return "";
        }
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            FileReader fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line;
            while((line = reader.readLine()) != null) {
                // Each line gets a '\n', so "a\r\nb" comes back as "a\nb\n": line endings are
                // normalised and a final newline is always present.
                sb.append(line).append('\n');
            }
            ret = sb.toString();
        } catch (Exception e) {
        } finally {
            try {
                if (null != reader) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return ret;
    }

    static void writeFile(File file, String content) {
        FileWriter writer = null;
        try {
            // FileWriter truncates an existing file. An IOException leaves whatever was already
            // written and is swallowed.
            writer = new FileWriter(file);
            writer.write(content);
        } catch (IOException e) {
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
