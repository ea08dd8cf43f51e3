package unnamed;

/**
 * Result of a train ticket refund, wrapped in TrainResponse; callers only check that the call
 * succeeded and read nothing from it.
 */
public class RefundTicketResult {
}
