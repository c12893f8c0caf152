/*
 * Looks up each name given on the command line in ProxyPhaseClassification and prints one line per
 * name: the name, its kind and key scope as words, then the name of each boolean lookup that holds
 * for it. Names outside every table still print, taking the defaults the tests pin down.
 */
import org.telegram.messenger.ProxyPhaseClassification;

/**
 * Prints, for each phase or failure name given, its kind, its key scope and the boolean lookups
 * that answer true for it.
 */
public class PhaseReport {

    /**
     * phaseKind's int result indexes this array directly, so the order must match the values it
     * returns, and any value outside the range throws ArrayIndexOutOfBoundsException; SCOPES works
     * the same way for phaseKeyScope.
     */
    private static final String[] KINDS = {"NEUTRAL", "LIVE", "SUCCESS", "FAILURE"};
    private static final String[] SCOPES = {"NONE", "EXACT", "NETWORK"};

    public static void main(String[] args) {
        // With no names there is nothing to report, so it prints usage and exits with status 2
        // instead of the normal 0.
        if (args.length == 0) {
            System.err.println("usage: java -cp target/classes examples/PhaseReport.java NAME...");
            System.exit(2);
        }
        for (String name : args) {
            StringBuilder line = new StringBuilder(name)
                    .append(" kind=").append(KINDS[ProxyPhaseClassification.phaseKind(name)])
                    .append(" scope=").append(SCOPES[ProxyPhaseClassification.phaseKeyScope(name)]);
            // Flags are appended in this fixed order, each only when true; for example
            // tcp_not_connected gets javaBackoff and javaRotate, while ok gets neither.
            if (ProxyPhaseClassification.isPreIoTerminalVerdict(name)) line.append(" isPreIoTerminalVerdict");
            if (ProxyPhaseClassification.needsReconnectBackoff(name)) line.append(" needsReconnectBackoff");
            if (ProxyPhaseClassification.isObservationFacadePhase(name)) line.append(" isObservationFacadePhase");
            if (ProxyPhaseClassification.isLocalSchedulerTimeout(name)) line.append(" isLocalSchedulerTimeout");
            if (ProxyPhaseClassification.isKnownJavaPhase(name)) line.append(" isKnownJavaPhase");
            if (ProxyPhaseClassification.javaBackoff(name)) line.append(" javaBackoff");
            if (ProxyPhaseClassification.javaRotate(name)) line.append(" javaRotate");
            System.out.println(line);
        }
    }
}
