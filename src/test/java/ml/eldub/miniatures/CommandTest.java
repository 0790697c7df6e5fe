package ml.eldub.miniatures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import standin.ServerPlayer;

public class CommandTest extends ServerTest {

	@Test
	void helpListsTheSixSubcommands() {
		ServerPlayer alice = server.join("Alice", "cubeminiatures.*");
		List<String> lines = cmd(alice, "cm help");
		String prefix = text("messages.general.prefix");
		assertEquals(prefix + " §6/cm get §e<miniature> §8| §7Spawn a miniature", lines.get(0));
		assertEquals(prefix + " §6/cm list §8| §7List of miniatures", lines.get(5));
		assertEquals(6, lines.stream().filter(line -> line.startsWith(prefix + " §6/cm ")).count());
	}
}
