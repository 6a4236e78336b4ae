// Stand-in for the Bukkit API, with YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> root = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private String header;
	private boolean copyDefaults, copyHeader = true;

	// The leading '# ' lines are the header
	public static FileConfiguration load(InputStream in) throws IOException {
		FileConfiguration config = new FileConfiguration();
		String text;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			text = reader.lines().collect(Collectors.joining("\n"));
		}
		Map<String, Object> root = new Yaml().load(text);
		if (root != null) {
			config.root = root;
		}
		config.header = text.startsWith("# ") ? text.replaceAll("(?s)\n(?!# ).*", "").replaceAll("(?m)^# ", "") : null;
		return config;
	}

	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			merge(root, defaults.root);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = new Yaml(options).dump(root);
		if (copyHeader && header != null) {
			text = "# " + header.replace("\n", "\n# ") + "\n" + text;
		}
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	// Adds the keys that are missing, section by section
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> to, Map<String, Object> from) {
		from.forEach((key, value) -> {
			to.putIfAbsent(key, value instanceof Map ? new LinkedHashMap<>() : value);
			if (value instanceof Map && to.get(key) instanceof Map) {
				merge((Map<String, Object>) to.get(key), (Map<String, Object>) value);
			}
		});
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	// The options are kept on the configuration itself
	public FileConfiguration options() {
		// Its setters return void here, where Bukkit's option setters return the options for
		// chaining.
		return this;
	}

	public void header(String header) {
		this.header = header;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void copyHeader(boolean copyHeader) {
		this.copyHeader = copyHeader;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return (int) getDouble(path);
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			// A non-section value on the path throws ClassCastException here; Bukkit replaces it
			// with a new section.
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		}
		// A null value is stored here, while Bukkit removes the key; get still falls back to
		// defaults, but save writes the key as null.
		section.put(keys[keys.length - 1], value);
	}
}
