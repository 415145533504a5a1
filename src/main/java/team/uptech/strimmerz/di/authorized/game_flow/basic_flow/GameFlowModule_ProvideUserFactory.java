/*
 * Supplies the User that GameFlowModule provides; it has no dependencies of its own, so get simply
 * calls provideUser.
 */
package team.uptech.strimmerz.di.authorized.game_flow.basic_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import team.uptech.strimmerz.domain.user.model.User;

public final class GameFlowModule_ProvideUserFactory implements Factory<User> {
  private final GameFlowModule module;

  public GameFlowModule_ProvideUserFactory(GameFlowModule module) {
    this.module = module;
  }

  @Override
  public User get() {
    // A null from provideUser throws NullPointerException with this message, and each get asks the
    // module again.
    return Preconditions.checkNotNull(
        module.provideUser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameFlowModule_ProvideUserFactory create(GameFlowModule module) {
    return new GameFlowModule_ProvideUserFactory(module);
  }

  public static User proxyProvideUser(GameFlowModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
