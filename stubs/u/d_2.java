// Stand-in for the motion layout type under the obfuscated name that no served package has: only
// its transition listener, which the helper view u.c_2 implements.
package u;

public class d_2 {
    public interface c_2 {
        void a(d_2 motionLayout, int startId, int endId);

        void b(d_2 motionLayout, int startId, int endId, float progress);
    }
}
