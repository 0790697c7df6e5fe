package ml.eldub.miniatures.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the update address for the latest version of a resource. The address is the system
 * property miniatures.updateUrl (the resource id is added to its end), by default SpigotMC's
 * legacy update API.
 */
public class UpdateChecker {
	
	private final JavaPlugin plugin;
	private final int resourceId;
	private String latestVersion;
	
	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}
	
	/**
	 * True when the latest version differs from the one in plugin.yml. A failed request throws.
	 */
	public boolean checkForUpdates() throws Exception {
		// The resource id is added directly to the end of the address, so the property must end
		// where the id belongs, e.g. "...update.php?resource=" + 49925.
		URL url = new URL(System.getProperty("miniatures.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// With these limits, a stalled connect or read fails after 5 seconds with an exception
		// instead of blocking.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		try {
			// Only the first line of the body is kept. An empty body leaves null, which never
			// equals the plugin version and so counts as an update.
			latestVersion = reader.readLine();
		} finally {
			reader.close();
		}
		// Any difference counts, including a remote version older than the local one.
		return !plugin.getDescription().getVersion().equals(latestVersion);
	}
	
	/**
	 * Null until a check has read a response.
	 */
	public String getLatestVersion() {
		return latestVersion;
	}

}
