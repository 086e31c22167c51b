/*
 * Builds the navigation directions that lead from the personal lists overview screen to three
 * destinations. Callers use only the companion factory functions. Each returns a NavDirections
 * carrying the destination's action id. The two actions that take arguments are private data
 * classes whose arguments getter copies their fields into a new Bundle. Each field goes in under
 * its own key.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.io.Serializable

public class PersonalListsOverviewFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with equal listId, listName and source compare equal.
   */
  private data class ActionPersonalListsOverviewFragmentToPersonalListFragment(
    public val listId: String,
    public val listName: String,
    public val source: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_personalListsOverviewFragment_to_personalListFragment

    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        // A new Bundle is built on every read, so changing one returned bundle does not affect
        // later reads.
        val result = Bundle()
        result.putString("listId", this.listId)
        result.putString("listName", this.listName)
        // The check is made on the declared class, not the instance. Because java.lang.Enum
        // implements Serializable, an enum class that is not Parcelable takes the Serializable
        // branch.
        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if
            (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          // This is thrown only when arguments is read, not when the directions object is created
          // by the factory.
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class
      ActionPersonalListsOverviewFragmentToCreateOrEditListFragment(
    public val listData: ListDataForNavigation?,
    public val trackingSource: FirebaseParameters.FirebaseSource,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_personalListsOverviewFragment_to_createOrEditListFragment

    public override val arguments: Bundle
      @SuppressWarnings("CyclomaticComplexMethod")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
          // listData may be null. The nullable cast lets null through, so the "listData" key is
          // still written, holding a null value.
          result.putParcelable("listData", this.listData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ListDataForNavigation::class.java)) {
          result.putSerializable("listData", this.listData as Serializable?)
        } else {
          throw UnsupportedOperationException(ListDataForNavigation::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }

        if (Parcelable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putParcelable("trackingSource", this.trackingSource as Parcelable)
        } else if
            (Serializable::class.java.isAssignableFrom(FirebaseParameters.FirebaseSource::class.java)) {
          result.putSerializable("trackingSource", this.trackingSource as Serializable)
        } else {
          throw UnsupportedOperationException(FirebaseParameters.FirebaseSource::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Returns the private class as NavDirections, so callers cannot reach its fields.
     */
    public fun actionPersonalListsOverviewFragmentToPersonalListFragment(
      listId: String,
      listName: String,
      source: FirebaseParameters.FirebaseSource,
    ): NavDirections = ActionPersonalListsOverviewFragmentToPersonalListFragment(listId, listName,
        source)

    @SuppressWarnings("MaxLineLength")
    public fun actionPersonalListsOverviewFragmentToCreateOrEditListFragment(listData:
        ListDataForNavigation?, trackingSource: FirebaseParameters.FirebaseSource): NavDirections =
        ActionPersonalListsOverviewFragmentToCreateOrEditListFragment(listData, trackingSource)

    /**
     * There are no arguments, so ActionOnlyNavDirections only supplies the action id.
     */
    public fun actionPersonalListsOverviewFragmentToJoinListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalListsOverviewFragment_to_joinListFragment)
  }
}
