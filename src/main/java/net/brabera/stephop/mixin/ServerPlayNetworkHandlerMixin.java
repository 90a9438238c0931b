/*
 * Redirects the method_14208 call inside class_3244.method_12063. While
 * disable_weird_movement_checks is set, every player is treated as if that call returned true;
 * otherwise the real value is passed through.
 */
package net.brabera.stephop.mixin;

import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.brabera.stephop.config.ConfigWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_3244.class)
public class ServerPlayNetworkHandlerMixin {
  @Redirect(method = "method_12063", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_14208()Z"))
  private boolean alwaysInTeleportationState(class_3222 player) {
    // Read on every call, so changing the setting takes effect on the next check.
    if (ConfigWrapper.config.disable_weird_movement_checks) {
      return true;
    } else {
      return player.method_14208();
    }
  }
}
