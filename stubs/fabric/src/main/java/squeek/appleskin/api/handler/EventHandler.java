// Stand-in for AppleSkin's EventHandler: a listener of one AppleSkin event.
package squeek.appleskin.api.handler;

@FunctionalInterface
public interface EventHandler<T> {
    void interact(T event);
}
