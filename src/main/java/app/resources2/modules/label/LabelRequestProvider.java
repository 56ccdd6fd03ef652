/*
 * Contract for a provider that returns a fully injected LabelRequest.
 */
package app.resources2.modules.label;

public interface LabelRequestProvider {
  LabelRequest get();
}
