// Build helper (run by the pom with jetifier-processor on the class path): rewrites the support-library
// references of served AARs built on it to androidx, in place. Usage: java Jetify.java AAR...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (String arg : args) {
            File aar = new File(arg);
            File out = new File(arg + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            if (!out.renameTo(aar)) {
                throw new IllegalStateException("cannot replace " + aar);
            }
        }
    }
}
