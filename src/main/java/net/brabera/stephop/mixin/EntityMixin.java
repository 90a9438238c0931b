/*
 * Injects at the head of method_5784 on class_1297. When MinehopConfig.enabled is set and the
 * world entry found under this entity's id is a class_1657, it runs its own move sequence and then
 * cancels the original. That sequence scales the requested movement, resolves collisions through
 * adjustMovementForCollisions, moves the position, sets the collision flags, trims blocked
 * velocity, fires block and move effects, and scales horizontal velocity.
 * adjustMovementForCollisions widens the step-up height using ConfigWrapper.config. Other
 * entities, a disabled Minehop, and a movement zeroed by method_18794 all fall through to the
 * original method.
 */
package net.brabera.stephop.mixin;

import java.util.List;

import net.minecraft.class_10209;
import net.minecraft.class_1297;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_3695;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.nerdorg.minehop.config.MinehopConfig;
import net.brabera.stephop.config.ConfigWrapper;
import net.brabera.stephop.config.StephopConfig;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Abstract so that shadowed members can be declared abstract. Mixin merges the members into
 * class_1297, and the class itself is never instantiated.
 */
@Mixin(class_1297.class)
public abstract class EntityMixin {
  /**
   * When set, move skips collision handling entirely.
   */
  @Shadow public boolean field_5960;

  @Shadow private boolean field_54946;
  @Shadow protected class_243 field_17046;
  @Shadow public float field_6017;
  @Shadow public boolean field_5976;
  @Shadow public boolean field_5992;
  @Shadow public boolean field_36331;

  @Shadow public boolean field_34927;

  @Shadow private class_1937 field_6002;

  @Shadow public abstract boolean method_5809();

  @Shadow public abstract void method_5814(double x, double y, double z);

  @Shadow public abstract double method_23317();

  @Shadow public abstract double method_23318();

  @Shadow public abstract double method_23321();

  @Shadow protected abstract class_243 method_18794(class_243 movement);

  @Shadow public abstract void method_18799(class_243 velocity);

  @Shadow protected abstract class_243 method_18796(class_243 movement, class_1313 type);

  @Shadow public abstract class_1937 method_37908();

  @Shadow public abstract void method_38785();

  @Shadow public abstract boolean method_63616();

  @Shadow public abstract void method_60607(boolean onGround, boolean horizontalCollision, class_243 movement);

  @Shadow protected abstract boolean method_39759(class_243 movement);

  @Shadow @Deprecated public abstract class_2338 method_43260();

  @Shadow public abstract boolean method_5787();

  @Shadow public abstract boolean method_24828();

  @Shadow protected abstract void method_5623(double heightDifference, boolean onGround, class_2680 state, class_2338 pos);

  @Shadow public abstract boolean method_31481();

  @Shadow public abstract class_243 method_18798();

  @Shadow public abstract void method_18800(double x, double y, double z);

  @Shadow public abstract boolean method_65038();

  @Shadow protected abstract class_1297.class_5799 method_33570();

  @Shadow public abstract boolean method_5765();

  @Shadow protected abstract void method_61407(class_1297.class_5799 moveEffect, class_243 movement, class_2338 blockPos, class_2680 blockState);

  @Shadow protected abstract float method_23326();

  @Shadow public abstract int method_5628();

  @Shadow public abstract class_243 method_19538();

  @Shadow public abstract class_238 method_5829();

  @Shadow public abstract float method_49476();

  @Shadow protected static List<class_265> method_59920(
    @Nullable class_1297 entity, class_1937 world, List<class_265> regularCollisions, class_238 movingEntityBoundingBox) {
    return null;
  }

  @Shadow protected static float[] method_59921(class_238 collisionBox, List<class_265> collisions, float height, float collidedY) {
    return null;
  }

  @Shadow protected static class_243 method_20737(class_243 movement, class_238 entityBoundingBox, List<class_265> collisions) {
    return null;
  }

  @Shadow
  public static class_243 method_20736(
    @Nullable class_1297 entity, class_243 movement, class_238 entityBoundingBox, class_1937 world, List<class_265> collisions) {
    return null;
  }

  @Shadow public abstract boolean method_5715();

  // Replaces the vanilla movement logic for players while Minehop is enabled
  @Inject(method = "method_5784", at = @At("HEAD"), cancellable = true)
  public void move(class_1313 movementType, class_243 movement, CallbackInfo info) {
    // Gets the class_1297 registered in the world under this object's id (method_5628). If nothing
    // is found, the instanceof test fails and the original method runs.
    class_1297 entity = method_37908().method_8469(method_5628());

    if (!MinehopConfig.enabled) return;

    if (entity instanceof class_1657) {
      // The collision-free path offsets the position by the raw movement and cancels, skipping
      // every flag and velocity update below.
      if (this.field_5960) {
        this.method_5814(this.method_23317() + movement.field_1352, this.method_23318() + movement.field_1351, this.method_23321() + movement.field_1350);
        info.cancel();
        return;
      } else {
        // Taken before any movement is applied, so it reflects the state at the start of this
        // move.
        this.field_54946 = this.method_5809();
        // Only movement type field_6310 goes through method_18794. If that yields exactly zero,
        // the method returns without cancelling, so vanilla method_5784 still runs.
        if (movementType == class_1313.field_6310) {
          movement = this.method_18794(movement);
          if (movement.equals(class_243.field_1353)) {
            return;
          }
        }

        class_3695 profiler = class_10209.method_64146();
        profiler.method_15396("move");
        // A pending field_17046 whose squared length exceeds 1.0E-7 is folded into movement
        // through method_18806. Both it and the velocity are then reset to zero, so it affects
        // only this one move.
        if (this.field_17046.method_1027() > 1.0E-7) {
          movement = movement.method_18806(this.field_17046);
          this.field_17046 = class_243.field_1353;
          this.method_18799(class_243.field_1353);
        }

        // movement keeps the requested value after this step. Later checks compare each of its
        // components with adjusted to find which axes collisions blocked.
        movement = this.method_18796(movement, movementType);
        class_243 adjusted = this.adjustMovementForCollisions(movement);
        double lengthSquared = adjusted.method_1027();
        // Position updates when the adjusted move is non-negligible or collisions removed almost
        // nothing; e.g. squared movement 0.5 with lengthSquared 0 is skipped.
        if (lengthSquared > 1.0E-7 || movement.method_1027() - lengthSquared < 1.0E-7) {
          // The length is squared, so the raycast only happens for moves of at least one block with
          // non-zero field_6017.
          if (this.field_6017 != 0.0F && lengthSquared >= 1.0) {
            // The ray runs from the current position to that position plus adjusted, passing
            // entity. It is cast before the position changes.
            class_3965 blockHitResult = this.method_37908()
              .method_17742(
                new class_3959(this.method_19538(), this.method_19538().method_1019(adjusted), class_3959.class_3960.field_36337, class_3959.class_242.field_36338, entity)
              );
            // Any result type other than field_1333 triggers method_38785.
            if (blockHitResult.method_17783() != class_239.class_240.field_1333) {
              this.method_38785();
            }
          }

          this.method_5814(this.method_23317() + adjusted.field_1352, this.method_23318() + adjusted.field_1351, this.method_23321() + adjusted.field_1350);
        }

        profiler.method_15407();
        profiler.method_15396("rest");
        // These later choose which velocity axes are reduced.
        boolean blockedX = !class_3532.method_20390(movement.field_1352, adjusted.field_1352);
        boolean blockedZ = !class_3532.method_20390(movement.field_1350, adjusted.field_1350);
        // One blocked horizontal axis is enough to set field_5976.
        this.field_5976 = blockedX || blockedZ;
        // The vertical flags are recomputed only when movement has a y component or method_63616
        // is true; otherwise field_5992 and field_36331 keep their old values. field_36331 needs a
        // downward move that was cut, e.g. y -0.08 adjusted to 0.
        if (Math.abs(movement.field_1351) > 0.0 || this.method_63616()) {
          this.field_5992 = movement.field_1351 != adjusted.field_1351;
          this.field_36331 = this.field_5992 && movement.field_1351 < 0.0;
          this.method_60607(this.field_36331, this.field_5976, adjusted);
        }

        // method_39759 is consulted only after a horizontal collision; in every other case
        // field_34927 is cleared.
        if (this.field_5976) {
          this.field_34927 = this.method_39759(adjusted);
        } else {
          this.field_34927 = false;
        }

        class_2338 blockPos = this.method_43260();
        class_2680 blockState = this.method_37908().method_8320(blockPos);
        // method_5623 gets adjusted y, method_24828 and the state at method_43260. It runs when
        // method_8608 is false or method_5787 is true, and in both cases only while method_65038
        // is false.
        if (!this.method_37908().method_8608() || this.method_5787()) {
          if (!this.method_65038()) {
            this.method_5623(adjusted.field_1351, this.method_24828(), blockState, blockPos);
          }
        }

        // If method_31481 is true, only the open profiler section is closed; the velocity, block
        // and effect steps are skipped.
        if (this.method_31481()) {
          profiler.method_15407();
        } else {
          if (this.field_5976) {
            class_243 velocity = this.method_18798();
            // With method_5715 true, each blocked axis loses 0.2 and is clamped at zero. For
            // example, x 0.5 becomes 0.3, x 0.1 becomes 0, and any negative x becomes 0.
            if (this.method_5715() && MinehopConfig.enabled) {
              this.method_18800(blockedX ? Math.max(0.0, velocity.field_1352 - 0.2) : velocity.field_1352, velocity.field_1351, blockedZ ? Math.max(0.0, velocity.field_1350 - 0.2) : velocity.field_1350);
            } else {
              // Otherwise each blocked horizontal axis is zeroed, and y is left unchanged in both
              // branches.
              this.method_18800(blockedX ? 0.0 : velocity.field_1352, velocity.field_1351, blockedZ ? 0.0 : velocity.field_1350);
            }
          }

          if (this.method_5787()) {
            class_2248 block = blockState.method_26204();
            // method_9502 fires only when method_5787 is true and collision changed the vertical
            // component.
            if (movement.field_1351 != adjusted.field_1351) {
              block.method_9502(this.method_37908(), entity);
            }
          }

          // Move effects run under the same side test as method_5623, and only when method_33576
          // holds and method_5765 is false.
          if (!this.method_37908().method_8608() || this.method_5787()) {
            class_1297.class_5799 moveEffect = this.method_33570();
            if (moveEffect.method_33576() && !this.method_5765()) {
              this.method_61407(moveEffect, adjusted, blockPos, blockState);
            }
          }

          // Scales only x and z; e.g. multiplier 0.6 turns x 1.0 into 0.6.
          float multiplier = this.method_23326();
          this.method_18799(this.method_18798().method_18805(multiplier, 1.0, multiplier));
          profiler.method_15407();
        }
      }
      info.cancel();
      return;
    }
  }

  // Collision handling that raises the step height to the configured value when crouching (or always, if crouching isn't required)
  @Unique
  private class_243 adjustMovementForCollisions(class_243 movement) {
    // The config is read on every call, so a changed step_height or require_crouching applies from
    // the next move.
    StephopConfig config = ConfigWrapper.config;
    class_1297 entity = method_37908().method_8469(method_5628());
    class_238 box = this.method_5829();
    // Collision shapes are gathered over the box stretched by movement (method_18804).
    List<class_265> collisions = this.method_37908().method_20743(entity, box.method_18804(movement));
    // A zero-length movement skips method_20736 and comes back unchanged, which leaves every
    // blocked flag false, so no step-up is tried.
    class_243 adjusted = movement.method_1027() == 0.0 ? movement : method_20736(entity, movement, box, this.method_37908(), collisions);
    boolean blockedX = movement.field_1352 != adjusted.field_1352;
    boolean blockedY = movement.field_1351 != adjusted.field_1351;
    boolean blockedZ = movement.field_1350 != adjusted.field_1350;
    // True when a downward move was cut short by a collision.
    boolean fallStopped = blockedY && movement.field_1351 < 0.0;
    // Starts from method_49476. When method_5715 is true or require_crouching is off, and Minehop
    // is enabled, it is raised to at least step_height: a base of 0.6 with step_height 1.2 gives
    // 1.2, while step_height 0.5 leaves 0.6.
    float targetStepHeight = this.method_49476();
    boolean modified = false;
    if ((method_5715() || !config.require_crouching) && MinehopConfig.enabled) {
      targetStepHeight = Math.max(targetStepHeight, config.step_height);
      modified = true;
    }
    // Stepping needs a positive method_49476 and a blocked horizontal axis, plus either a stopped
    // fall, method_24828, or the widened height. With modified set, a step can therefore be tried
    // in mid-air, while a zero method_49476 blocks stepping even when modified is set.
    if (this.method_49476() > 0.0F && (fallStopped || this.method_24828() || modified) && (blockedX || blockedZ)) {
      // After a stopped fall, the search starts from the box already moved down by adjusted y.
      class_238 startBox = fallStopped ? box.method_989(0.0, adjusted.field_1351, 0.0) : box;
      // The search box spans the horizontal movement and targetStepHeight upward; without a
      // stopped fall it is also extended by -1.0E-5 in y.
      class_238 searchBox = startBox.method_1012(movement.field_1352, targetStepHeight, movement.field_1350);
      if (!fallStopped) {
        searchBox = searchBox.method_1012(0.0, -1.0E-5F, 0.0);
      }

      // Step collisions come from method_59920 over searchBox, reusing collisions. Candidate
      // heights come from method_59921, given targetStepHeight and adjusted y.
      List<class_265> stepCollisions = method_59920(entity, this.field_6002, collisions, searchBox);

      // The first candidate beating adjusted's method_37268 wins; later heights are not tried.
      for (float stepHeight : method_59921(startBox, stepCollisions, targetStepHeight, (float)adjusted.field_1351)) {
        // Each candidate is tried as one move with the original horizontal components and the
        // candidate as y, resolved from startBox against stepCollisions.
        class_243 stepped = method_20737(new class_243(movement.field_1352, stepHeight, movement.field_1350), startBox, stepCollisions);
        if (stepped.method_37268() > adjusted.method_37268()) {
          // Adds the fall already applied to startBox; e.g. a fall stopped at -0.5 gives a returned y
          // of stepHeight - 0.5.
          return stepped.method_1031(0.0, startBox.field_1322 - box.field_1322, 0.0);
        }
      }
    }

    // Reached when stepping is not attempted or no candidate beats adjusted by method_37268, so
    // the plain collision result is used.
    return adjusted;
  }
}
