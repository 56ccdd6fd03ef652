package e.a.a.a.tradeview;

import androidx.lifecycle.k_2;

import f.a.b;
import f.a.c_2;

public final class LifecycleOwnerFactory implements b<k_2> {
  public static k_2 provide(ViewModule instance) {
    k_2 owner = instance.lifecycleOwner();
    c_2.a(owner, "Cannot return null from a non-@Nullable @Provides method");
    return owner;
  }
}
