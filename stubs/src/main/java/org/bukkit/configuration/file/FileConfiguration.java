// Stand-in for the Bukkit server API: a tree of values addressed by dotted paths, saved to and loaded from a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration {
	/** The own tree: nested LinkedHashMap sections with String keys. */
	protected LinkedHashMap<String, Object> root = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}

	public Options options() {
		return options;
	}

	public Object get(String path) {
		Object value = getOwn(path);
		if (value == null && defaults != null) {
			return defaults.get(path);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * The configuration's defaults are consulted before def here, unlike Bukkit, where an
	 * explicitly given def replaces them.
	 */
	public String getString(String path, String def) {
		String value = getString(path);
		return value == null ? def : value;
	}

	public boolean getBoolean(String path) {
		Object value = get(path, Boolean.class);
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
	}

	public int getInt(String path) {
		Object value = get(path, Number.class);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public List<String> getStringList(String path) {
		Object value = get(path, List.class);
		List<String> result = new ArrayList<String>();
		if (value instanceof List) {
			for (Object element : (List<?>) value) {
				if (element != null) {
					// Any non-null element is kept as its toString here, unlike Bukkit, which
					// keeps only strings and primitive wrappers such as numbers and booleans.
					result.add(element.toString());
				}
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", -1);
		LinkedHashMap<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof LinkedHashMap)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (LinkedHashMap<String, Object>) child;
		}
		String last = keys[keys.length - 1];
		if (value == null) {
			section.remove(last);
		} else if (value instanceof Map) {
			section.put(last, toSection((Map<?, ?>) value));
		} else {
			section.put(last, value);
		}
	}

	public void addDefault(String path, Object value) {
		if (defaults == null) {
			defaults = new YamlConfiguration();
		}
		defaults.set(path, value);
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public void save(File file) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Cannot create folder " + parent);
		}
		String data = saveToString();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			writer.write(data);
		}
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			load(reader);
		}
	}

	/**
	 * The reader is read to its end but never closed here, unlike Bukkit, which closes it after
	 * loading.
	 */
	public void load(Reader reader) throws IOException, InvalidConfigurationException {
		StringBuilder contents = new StringBuilder();
		char[] buffer = new char[4096];
		int read;
		while ((read = reader.read(buffer)) != -1) {
			contents.append(buffer, 0, read);
		}
		loadFromString(contents.toString());
	}

	/** Merges absent default values into the own tree when options().copyDefaults() is on; called before saving. */
	protected void copyDefaultsIntoRoot() {
		if (options.copyDefaults() && defaults != null) {
			merge(root, defaults.root);
		}
	}

	/** Copies a map into a section with String keys, turning nested maps into sections too. */
	protected static LinkedHashMap<String, Object> toSection(Map<?, ?> map) {
		LinkedHashMap<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				value = toSection((Map<?, ?>) value);
			}
			if (value != null) {
				section.put(String.valueOf(entry.getKey()), value);
			}
		}
		return section;
	}

	/** The own value when it is of that type, else the default's. */
	private Object get(String path, Class<?> type) {
		Object value = getOwn(path);
		return !type.isInstance(value) && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	private Object getOwn(String path) {
		Object current = root;
		for (String key : path.split("\\.", -1)) {
			if (!(current instanceof Map)) {
				return null;
			}
			current = ((Map<String, Object>) current).get(key);
		}
		return current;
	}

	@SuppressWarnings("unchecked")
	private static void merge(LinkedHashMap<String, Object> own, Map<String, Object> fallback) {
		for (Map.Entry<String, Object> entry : fallback.entrySet()) {
			Object mine = own.get(entry.getKey());
			Object theirs = entry.getValue();
			if (mine == null) {
				own.put(entry.getKey(), copy(theirs));
			} else if (mine instanceof LinkedHashMap && theirs instanceof Map) {
				merge((LinkedHashMap<String, Object>) mine, (Map<String, Object>) theirs);
			}
		}
	}

	private static Object copy(Object value) {
		if (value instanceof Map) {
			return toSection((Map<?, ?>) value);
		}
		if (value instanceof List) {
			return new ArrayList<Object>((List<?>) value);
		}
		return value;
	}
}
