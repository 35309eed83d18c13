package lorvoTo.objectSoftware.deDefIncrement;

/**
 * Base of the offerwall protocol: it shares the ad protocols' state and task queue.
 */
public class BaseOfferwall extends BaseProtocol {
}
