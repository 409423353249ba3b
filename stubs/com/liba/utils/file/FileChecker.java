// Stand-in for the Liba library's FileChecker: a YAML file whose missing values are filled from defaults.
package com.liba.utils.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public abstract class FileChecker {
    private final File file;
    private YamlConfiguration config = new YamlConfiguration();

    public FileChecker(String path) {file = new File(path);}

    /** Declares the defaults with addParam. */
    public abstract void needle();

    /** Sets the default only where the file lacks the path. */
    public void addParam(String path, Object value) {
        if (config.get(path) == null) config.set(path, value);
    }

    /** (Re)reads the file, adds the missing defaults and saves it. */
    public void checkStorage() {
        config = YamlConfiguration.loadConfiguration(file);
        needle();
        try {
            config.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getString(String path) {return config.getString(path);}

    /** A list, or a plain string as a one-item list. */
    @SuppressWarnings("unchecked")
    public List<String> getStringOrList(String path) {
        return config.get(path) instanceof List<?> list ? (List<String>) list : List.of(getString(path));
    }
}
