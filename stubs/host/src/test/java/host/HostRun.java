package host;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Runs a scenario through the host in its own JVM, as the README's command does; returns what it printed. */
final class HostRun {
    private HostRun() {}

    static String run(String scenario, String... jvmArgs) throws Exception {
        Path file = Files.createTempFile("scenario", ".txt");
        Files.writeString(file, scenario);
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", "target/classes:" + Files.readString(Path.of("target/classpath.txt")).strip(), "-Dhost.root=../.."));
        command.addAll(List.of(jvmArgs));
        command.addAll(List.of("host.Host", file.toString()));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    /** The lines of frame n (from 1). */
    static String frame(String out, int n) {
        return out.split("-- frame ")[n];
    }
}
