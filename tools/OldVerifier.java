// Build helper (run by the pom): classes converted from dex carry no stack map frames, which the JVM wants
// from class version 51 on; this sets such classes to version 50, which the JVM verifies by type inference.
// Usage: java OldVerifier.java DIR...
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

public class OldVerifier {
    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] b = Files.readAllBytes(file);
                    int major = (b[6] & 0xff) << 8 | b[7] & 0xff;
                    if (major > 50 && !new String(b, StandardCharsets.ISO_8859_1).contains("StackMapTable")) {
                        b[6] = 0;
                        b[7] = 50;
                        Files.write(file, b);
                    }
                }
            }
        }
    }
}
