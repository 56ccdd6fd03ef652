package app.resources2.util.collection;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of entities that have a String getId(). A read past the end gives the empty entity given
 * to the constructor instead of throwing, and getById gives it when no entity has the id.
 */
public class EntityList<T> extends ArrayList<T> {

    private final T empty;
    private Method idGetter;

    public EntityList(T empty) {
        this.empty = empty;
    }

    public T getEmpty() {
        return empty;
    }

    @Override
    public T get(int index) {
        return index >= 0 && index < size() ? super.get(index) : empty;
    }

    /** A copy of the entities. */
    public List<T> getList() {
        return new ArrayList<>(this);
    }

    public boolean containsId(String id) {
        return indexOfId(id) >= 0;
    }

    public T getById(String id) {
        int index = indexOfId(id);
        return index >= 0 ? super.get(index) : empty;
    }

    private int indexOfId(String id) {
        for (int i = 0; i < size(); i++) {
            Object entityId = idOf(super.get(i));
            if (entityId != null && entityId.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private Object idOf(T entity) {
        if (entity == null) {
            return null;
        }
        try {
            if (idGetter == null) {
                idGetter = entity.getClass().getMethod("getId");
            }
            return idGetter.invoke(entity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(entity.getClass().getName() + " has no public getId()", e);
        }
    }
}
