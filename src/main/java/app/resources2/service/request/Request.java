package app.resources2.service.request;

/**
 * A portal request as its presenter sees it: something the core's RequestManager can send
 * (implemented by BaseRequest subclasses, whose execute sends the call and reports the outcome).
 */
public interface Request {
  void execute();
}
