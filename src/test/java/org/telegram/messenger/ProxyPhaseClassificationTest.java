/*
 * Pins down ProxyPhaseClassification's static lookups with sample names. Each boolean lookup and
 * both int mappings are checked against members and non-members, then against null and unlisted
 * names for their defaults, and last against names where similar-looking tables disagree. The
 * tests share no state, so they need no order.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.telegram.messenger.ProxyPhaseClassification.*;

import org.junit.Test;

public class ProxyPhaseClassificationTest {

    @Test
    public void preIoTerminalVerdicts() {
        assertTrue(isPreIoTerminalVerdict("faketls_server_closed_terminal"));
        assertTrue(isPreIoTerminalVerdict("dns_negative_cache_hit"));
        assertFalse(isPreIoTerminalVerdict("tcp_connect_timeout"));
    }

    @Test
    public void reconnectBackoff() {
        assertTrue(needsReconnectBackoff("tcp_connection_refused"));
        assertTrue(needsReconnectBackoff("host_resolve_failed"));
        assertFalse(needsReconnectBackoff("ok"));
    }

    @Test
    public void observationFacadePhases() {
        assertTrue(isObservationFacadePhase("recipe_failed"));
        assertTrue(isObservationFacadePhase("first_tls_app_recv"));
        assertFalse(isObservationFacadePhase("tcp_connect_timeout"));
    }

    @Test
    public void localSchedulerTimeouts() {
        assertTrue(isLocalSchedulerTimeout("admission_timeout"));
        assertTrue(isLocalSchedulerTimeout("dns_coalesce_timeout"));
        // connecting_timeout is not a local scheduler timeout; the last test shows it backs off
        // under javaBackoff but not under needsReconnectBackoff.
        assertFalse(isLocalSchedulerTimeout("connecting_timeout"));
    }

    @Test
    public void knownPhases() {
        assertTrue(isKnownJavaPhase("mtproxy_probe_wait"));
        assertTrue(isKnownJavaPhase("ok"));
        // recipe_failed is an observation facade phase yet not a known Java phase, so being in one
        // of those sets does not imply the other.
        assertFalse(isKnownJavaPhase("recipe_failed"));
    }

    @Test
    public void kindOfEachSort() {
        assertEquals(KIND_NEUTRAL, phaseKind("cancelled"));
        assertEquals(KIND_LIVE, phaseKind("socket_connected"));
        assertEquals(KIND_SUCCESS, phaseKind("first_tls_app_recv"));
        assertEquals(KIND_FAILURE, phaseKind("tcp_connect_timeout"));
    }

    @Test
    public void scopeOfEachSort() {
        // SCOPE_NONE takes names as different as an early failure and a progress state.
        assertEquals(SCOPE_NONE, phaseKeyScope("start_failed"));
        assertEquals(SCOPE_NONE, phaseKeyScope("checking"));
        assertEquals(SCOPE_EXACT, phaseKeyScope("post_handshake_no_appdata"));
        assertEquals(SCOPE_NETWORK, phaseKeyScope("dns_cache_hit"));
    }

    @Test
    public void failureClassBackoffAndRotation() {
        assertTrue(javaBackoff("tcp_not_connected"));
        assertTrue(javaRotate("tcp_not_connected"));
        assertFalse(javaBackoff("ok"));
        assertFalse(javaRotate("ok"));
    }

    @Test
    public void nullAndUnlistedNamesTakeEachDefault() {
        // The match is exact and case-sensitive: a near miss is as unlisted as a made-up name.
        for (String name : new String[] {null, "OK", "ok ", "tcp_connect_timeot", "no_such_phase"}) {
            // Passing the name as the assertion message shows which input failed inside the loop;
            // null is included to show every lookup takes it without throwing.
            assertFalse(name, isPreIoTerminalVerdict(name));
            assertFalse(name, needsReconnectBackoff(name));
            assertFalse(name, isObservationFacadePhase(name));
            assertFalse(name, isLocalSchedulerTimeout(name));
            assertFalse(name, isKnownJavaPhase(name));
            assertFalse(name, javaBackoff(name));
            assertFalse(name, javaRotate(name));
            // Unlisted or misspelled names default to FAILURE kind and EXACT scope, not to NEUTRAL
            // or NONE.
            assertEquals(name, KIND_FAILURE, phaseKind(name));
            assertEquals(name, SCOPE_EXACT, phaseKeyScope(name));
        }
    }

    @Test
    public void tablesDifferWhereTheDocsSay() {
        // unknown_fail backs off without rotating, so javaBackoff and javaRotate are separate
        // tables.
        assertTrue(javaBackoff("unknown_fail"));
        assertFalse(javaRotate("unknown_fail"));

        // These two names back off under javaBackoff but not under needsReconnectBackoff, so the
        // two backoff tables cannot stand in for each other.
        for (String name : new String[] {"network_block_suspected", "connecting_timeout"}) {
            assertTrue(name, javaBackoff(name));
            assertFalse(name, needsReconnectBackoff(name));
        }

        // A local scheduler timeout can trigger no backoff and no rotation and still have kind
        // FAILURE.
        assertTrue(isLocalSchedulerTimeout("tcp_connect_gate_timeout"));
        assertFalse(needsReconnectBackoff("tcp_connect_gate_timeout"));
        assertFalse(javaBackoff("tcp_connect_gate_timeout"));
        assertFalse(javaRotate("tcp_connect_gate_timeout"));
        assertEquals(KIND_FAILURE, phaseKind("tcp_connect_gate_timeout"));

        // first_mtproxy_packet_recv is both an observation facade phase and SUCCESS, like
        // first_tls_app_recv.
        assertTrue(isObservationFacadePhase("first_mtproxy_packet_recv"));
        assertEquals(KIND_SUCCESS, phaseKind("first_mtproxy_packet_recv"));

        // A pre-I/O terminal verdict need not back off: dns_blocked_zero_address is in neither
        // backoff table.
        assertTrue(isPreIoTerminalVerdict("dns_blocked_zero_address"));
        assertFalse(needsReconnectBackoff("dns_blocked_zero_address"));
        assertFalse(javaBackoff("dns_blocked_zero_address"));
    }
}
