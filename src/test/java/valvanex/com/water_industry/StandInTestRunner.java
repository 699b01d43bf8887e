package valvanex.com.water_industry;

import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandInServer;

/**
 * Robolectric runner for tests that talk to the stand-in servers (stubs/server, package standin):
 * starts them once per JVM, sets their data back to the seed before each test class, and keeps
 * the standin package outside the sandbox class loader, so every sandbox sees one server and one state.
 */
public class StandInTestRunner extends RobolectricTestRunner {

    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        try {
            StandInServer.startOnce();
        } catch (Exception e) {
            throw new InitializationError(e);
        }
    }

    @Override
    protected Statement classBlock(RunNotifier notifier) {
        final Statement tests = super.classBlock(notifier);
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // each test class starts from the seed data, whatever ran before it
                StandInServer.reset();
                tests.evaluate();
            }
        };
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Robolectric reuses a sandbox whose configuration is equal, and equality looks at the classes
        // not acquired but not at the packages: naming a class keeps these tests out of the sandbox of
        // plain RobolectricTestRunner tests, which loads a copy of its own of the standin package.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(StandInServer.class)
                .doNotAcquirePackage("standin.")
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }
}
