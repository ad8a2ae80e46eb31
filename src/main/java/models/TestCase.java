/*
 * Names one test by package, suite and case name; getSignature joins them with dots, so pkg, Suite
 * and run give pkg.Suite.run.
 */
package models;

public class TestCase {

    private String packageName;
    private String suiteName;
    private String testCaseName;

    public TestCase(String packageName, String suiteName, String testCaseName) {
        this.packageName = packageName;
        this.suiteName = suiteName;
        this.testCaseName = testCaseName;
    }

    public String getSignature() {
        return packageName + "." + suiteName + "." + testCaseName;
    }
}
