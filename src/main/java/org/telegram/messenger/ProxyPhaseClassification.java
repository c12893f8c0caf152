/*
 * Static string tables classify proxy connection phase and verdict names into yes/no groups, a
 * kind (neutral, live, success, failure) and a key scope (none, exact, network). Each method is a
 * pure switch over string constants with no shared state, so calls need no order and do not depend
 * on one another. A null input gives false from the boolean methods, KIND_FAILURE from phaseKind
 * and SCOPE_EXACT from phaseKeyScope. A string that is not listed falls to the default branch,
 * which has the same effect as null.
 */
package org.telegram.messenger;

public final class ProxyPhaseClassification {

    /**
     * Kind codes returned by phaseKind; the four values are distinct and callers compare against
     * these constants.
     */
    public static final int KIND_NEUTRAL = 0;
    public static final int KIND_LIVE = 1;
    public static final int KIND_SUCCESS = 2;
    public static final int KIND_FAILURE = 3;

    /**
     * Scope codes returned by phaseKeyScope.
     */
    public static final int SCOPE_NONE = 0;
    public static final int SCOPE_EXACT = 1;
    public static final int SCOPE_NETWORK = 2;

    /**
     * Private constructor, so the class is never instantiated and only its static methods are
     * used.
     */
    private ProxyPhaseClassification() {}

    /**
     * True for exactly eight verdicts. Six of them are also accepted by needsReconnectBackoff. The
     * exceptions are dns_blocked_zero_address and dns_negative_cache_hit, which are terminal here
     * but give false there.
     */
    public static boolean isPreIoTerminalVerdict(String verdict) {
        if (verdict == null) return false;
        switch (verdict) {
            case "dns_blocked_zero_address":
            case "faketls_no_server_hello_terminal":
            case "faketls_server_closed_terminal":
            case "secret_parse_invalid_domain":
            case "handshake_profiles_exhausted":
            case "faketls_not_mtproxy_response":
            case "secret_parse_invalid_domain_control_char":
            case "dns_negative_cache_hit":
                return true;
            default:
                return false;
        }
    }

    /**
     * Accepts fifteen phases. javaBackoff accepts these same fifteen plus unknown_fail,
     * network_block_suspected and connecting_timeout, so a change to one list usually means
     * checking the other.
     */
    public static boolean needsReconnectBackoff(String phase) {
        if (phase == null) return false;
        switch (phase) {
            case "host_resolve_timeout":
            case "tcp_not_connected":
            case "tcp_connected_no_pong":
            case "faketls_no_server_hello_terminal":
            case "dropped_early_after_appdata":
            case "faketls_server_closed_terminal":
            case "secret_parse_invalid_domain":
            case "host_resolve_failed":
            case "handshake_profiles_exhausted":
            case "post_handshake_no_appdata":
            case "mtproxy_packet_sent_no_response":
            case "faketls_not_mtproxy_response":
            case "tcp_connect_timeout":
            case "tcp_connection_refused":
            case "secret_parse_invalid_domain_control_char":
                return true;
            default:
                return false;
        }
    }

    /**
     * Seven of the eight pre-I/O terminal verdicts are accepted here; dns_negative_cache_hit is
     * not. The set also holds post_handshake_no_appdata, recipe_failed and the two receive phases
     * that phaseKind reports as KIND_SUCCESS.
     */
    public static boolean isObservationFacadePhase(String phase) {
        if (phase == null) return false;
        switch (phase) {
            case "dns_blocked_zero_address":
            case "faketls_no_server_hello_terminal":
            case "faketls_server_closed_terminal":
            case "secret_parse_invalid_domain":
            case "handshake_profiles_exhausted":
            case "post_handshake_no_appdata":
            case "first_mtproxy_packet_recv":
            case "recipe_failed":
            case "faketls_not_mtproxy_response":
            case "first_tls_app_recv":
            case "secret_parse_invalid_domain_control_char":
                return true;
            default:
                return false;
        }
    }

    /**
     * None of these six timeouts appears in needsReconnectBackoff, javaBackoff or javaRotate, so a
     * phase listed here triggers neither backoff nor rotation. phaseKind still reports each of
     * them as KIND_FAILURE through its default branch.
     */
    public static boolean isLocalSchedulerTimeout(String phase) {
        if (phase == null) return false;
        switch (phase) {
            case "dns_coalesce_timeout":
            case "connection_not_started":
            case "tcp_connect_gate_timeout":
            case "background_handshake_aborted":
            case "endpoint_cooldown_timeout":
            case "admission_timeout":
                return true;
            default:
                return false;
        }
    }

    /**
     * Plain allow-list of recognised phase names. A name missing from this list is still
     * classified by the other methods through their defaults. For example, phaseKind reports it as
     * a failure and phaseKeyScope as SCOPE_EXACT. A new phase therefore usually has to be added
     * here and checked against each other switch.
     */
    public static boolean isKnownJavaPhase(String phase) {
        if (phase == null) return false;
        switch (phase) {
            case "dns_blocked_zero_address":
            case "host_resolve_timeout":
            case "faketls_server_hello_wait_timeout":
            case "server_hello_hmac_ok":
            case "dns_coalesce_timeout":
            case "connection_not_started":
            case "unknown_fail":
            case "host_resolve_start":
            case "tcp_not_connected":
            case "tcp_connect_gate":
            case "tcp_connected_no_pong":
            case "admission_hold_after_client_hello_failure":
            case "faketls_no_server_hello_terminal":
            case "phase_adaptive_recipe":
            case "endpoint_cooldown":
            case "connect_start":
            case "tcp_connect_gate_timeout":
            case "on_connected":
            case "background_handshake_aborted":
            case "admission_queue":
            case "dropped_early_after_appdata":
            case "dns_cache_hit":
            case "faketls_server_closed_terminal":
            case "start_failed":
            case "server_closed_after_client_hello":
            case "server_hello_hmac_mismatch":
            case "endpoint_cooldown_timeout":
            case "secret_parse_invalid_domain":
            case "dns_coalesce_wait":
            case "host_resolve_failed":
            case "handshake_profiles_exhausted":
            case "ok":
            case "shadowed_socket_failure":
            case "network_block_suspected":
            case "tls_alert_after_client_hello":
            case "post_handshake_no_appdata":
            case "first_mtproxy_packet_recv":
            case "first_mtproxy_packet_sent":
            case "mtproxy_packet_sent_no_response":
            case "waiting_tcp":
            case "cancelled":
            case "client_hello_sent_no_server_hello":
            case "admission_timeout":
            case "dropped_after_appdata":
            case "client_hello_sent":
            case "faketls_not_mtproxy_response":
            case "connecting_timeout":
            case "socket_connect_start":
            case "tcp_connect_timeout":
            case "unrecognized_tls_response_after_client_hello":
            case "socket_connected":
            case "tcp_connection_refused":
            case "checking":
            case "true_client_hello_timeout":
            case "dns_cache_store":
            case "mtproxy_probe_wait_timeout":
            case "secret_domain_sanitized":
            case "first_tls_app_recv":
            case "first_tls_app_sent":
            case "secret_parse_invalid_domain_control_char":
            case "dns_negative_cache_hit":
            case "unrecognized_response_after_client_hello":
            case "ignored_cancelled_generation":
            case "short_tls_response_after_client_hello":
            case "mtproxy_probe_wait":
                return true;
            default:
                return false;
        }
    }

    /**
     * Only explicitly listed phases escape KIND_FAILURE. Null, misspelled and unlisted names all
     * count as failures. For example, "tcp_connect_timeout" is not listed and gives KIND_FAILURE,
     * while "first_tls_app_sent" gives KIND_LIVE.
     */
    public static int phaseKind(String phase) {
        if (phase == null) return KIND_FAILURE;
        switch (phase) {
            case "server_hello_hmac_ok":
            case "host_resolve_start":
            case "tcp_connect_gate":
            case "admission_hold_after_client_hello_failure":
            case "phase_adaptive_recipe":
            case "endpoint_cooldown":
            case "connect_start":
            case "on_connected":
            case "admission_queue":
            case "dns_cache_hit":
            case "dns_coalesce_wait":
            case "first_mtproxy_packet_sent":
            case "waiting_tcp":
            case "client_hello_sent":
            case "socket_connect_start":
            case "socket_connected":
            case "dns_cache_store":
            case "secret_domain_sanitized":
            case "first_tls_app_sent":
            case "mtproxy_probe_wait":
                return KIND_LIVE;
            // "ok" is neutral rather than success. Only the two first-packet receive phases below
            // return KIND_SUCCESS, and the matching "_sent" phases above stay live.
            case "ok":
            case "shadowed_socket_failure":
            case "cancelled":
            case "checking":
            case "ignored_cancelled_generation":
                return KIND_NEUTRAL;
            case "first_mtproxy_packet_recv":
            case "first_tls_app_recv":
                return KIND_SUCCESS;
            default:
                return KIND_FAILURE;
        }
    }

    /**
     * DNS and TCP-level phases map to SCOPE_NETWORK. Start-up and status phases map to SCOPE_NONE.
     * Everything else, including null, maps to SCOPE_EXACT. For example, "tcp_connection_refused"
     * gives SCOPE_NETWORK and "client_hello_sent" falls to SCOPE_EXACT.
     */
    public static int phaseKeyScope(String phase) {
        if (phase == null) {
            return SCOPE_EXACT;
        }
        switch (phase) {
            case "dns_blocked_zero_address":
            case "host_resolve_timeout":
            case "dns_coalesce_timeout":
            case "host_resolve_start":
            case "tcp_not_connected":
            case "tcp_connect_gate":
            case "tcp_connected_no_pong":
            case "tcp_connect_gate_timeout":
            case "dropped_early_after_appdata":
            case "dns_cache_hit":
            case "dns_coalesce_wait":
            case "host_resolve_failed":
            case "network_block_suspected":
            case "waiting_tcp":
            case "socket_connect_start":
            case "tcp_connect_timeout":
            case "socket_connected":
            case "tcp_connection_refused":
            case "dns_cache_store":
            case "dns_negative_cache_hit":
                return SCOPE_NETWORK;
            // These two case groups return the same value and could be merged without changing any
            // result.
            case "connection_not_started":
            case "start_failed":
                return SCOPE_NONE;
            case "ok":
            case "cancelled":
            case "checking":
                return SCOPE_NONE;
            default:
                return SCOPE_EXACT;
        }
    }

    /**
     * Accepts eighteen failure classes: all fifteen accepted by needsReconnectBackoff, plus
     * unknown_fail, network_block_suspected and connecting_timeout.
     */
    public static boolean javaBackoff(String failureClass) {
        if (failureClass == null) return false;
        switch (failureClass) {
            case "host_resolve_timeout":
            case "unknown_fail":
            case "tcp_not_connected":
            case "tcp_connected_no_pong":
            case "faketls_no_server_hello_terminal":
            case "dropped_early_after_appdata":
            case "faketls_server_closed_terminal":
            case "secret_parse_invalid_domain":
            case "host_resolve_failed":
            case "handshake_profiles_exhausted":
            case "network_block_suspected":
            case "post_handshake_no_appdata":
            case "mtproxy_packet_sent_no_response":
            case "faketls_not_mtproxy_response":
            case "connecting_timeout":
            case "tcp_connect_timeout":
            case "tcp_connection_refused":
            case "secret_parse_invalid_domain_control_char":
                return true;
            default:
                return false;
        }
    }

    /**
     * Same set as javaBackoff minus unknown_fail, giving seventeen classes. As a result,
     * "unknown_fail" gets backoff but no rotation, while "connecting_timeout" gets both.
     */
    public static boolean javaRotate(String failureClass) {
        if (failureClass == null) return false;
        switch (failureClass) {
            case "host_resolve_timeout":
            case "tcp_not_connected":
            case "tcp_connected_no_pong":
            case "faketls_no_server_hello_terminal":
            case "dropped_early_after_appdata":
            case "faketls_server_closed_terminal":
            case "secret_parse_invalid_domain":
            case "host_resolve_failed":
            case "handshake_profiles_exhausted":
            case "network_block_suspected":
            case "post_handshake_no_appdata":
            case "mtproxy_packet_sent_no_response":
            case "faketls_not_mtproxy_response":
            case "connecting_timeout":
            case "tcp_connect_timeout":
            case "tcp_connection_refused":
            case "secret_parse_invalid_domain_control_char":
                return true;
            default:
                return false;
        }
    }
}
