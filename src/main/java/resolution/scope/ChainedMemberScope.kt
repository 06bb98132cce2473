/*
 * Presents several resolution scopes as one, answering each lookup by querying every inner scope
 * in array order and merging what they return. Instances come only from create or createFromList.
 * Those factories drop EMPTY scopes, flatten nested chains and return a lone scope itself. As a
 * result, every constructed instance holds at least two scopes.
 */
package resolution.scope

import containers.ScopeList
import descriptors.CentralFunctionDescriptor
import descriptors.ClassifierDescriptor
import descriptors.DeclarationDescriptor
import descriptors.DeferredClassifier
import descriptors.VariableDescriptor
import lookup.LookupLocation
import names.Name
import util.union

/**
 * Scope that contains a list of other scopes
 */
class ChainedMemberScope private constructor(
  private val debugName: String,
  private val scopes: Array<out ResolutionScope>
) : ResolutionScope {
  /**
   * The first non-deferred classifier is returned at once, and a deferred one is kept only as a
   * fallback. For example, with scopes [A, B], where A yields a deferred X and B a ready X, B's X
   * is returned. If both are deferred, A's is returned.
   */
  override fun getContributedClassifier(name: Name, location: LookupLocation): ClassifierDescriptor? {
    var result: ClassifierDescriptor? = null
    for (scope in scopes) {
      val classifier = scope.getContributedClassifier(name, location) ?: continue

      if (classifier !is DeferredClassifier || !classifier.isDeferred) return classifier

      if (result == null) result = classifier
    }

    return result
  }

  override fun getClassifierNames(): Set<Name> {
    // LinkedHashSet drops duplicate names across scopes while keeping the order in which they were
    // first seen.
    return LinkedHashSet<Name>().apply {
      for (scope in scopes) {
        addAll(scope.getClassifierNames())
      }
    }
  }

  override fun getFunctionNames(): Set<Name> {
    return LinkedHashSet<Name>().apply {
      for (scope in scopes) {
        addAll(scope.getFunctionNames())
      }
    }
  }

  override fun getVariableNames(): Set<Name> {
    return scopes.asIterable().flatMapTo(LinkedHashSet<Name>()) { it.getVariableNames() }
  }

  override fun getContributedVariables(name: Name, location: LookupLocation): Collection<VariableDescriptor> {
    // With several scopes, the results are folded with union starting from null, so every scope's
    // variables of this name take part. The 0 and 1 cases return the inner answer without any
    // merging.
    return when (scopes.size) {
        0 -> emptyList()
        1 -> scopes[0].getContributedVariables(name, location)
        else -> {
            var result: Collection<VariableDescriptor>? = null
            for (scope in scopes) {
                result = union(result, scope.getContributedVariables(name, location))
            }
            result ?: emptySet()
        }
    }
  }

  override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<CentralFunctionDescriptor> {
    return when (scopes.size) {
      0 -> emptyList()
      1 -> scopes[0].getContributedFunctions(name, location)
      else -> {
        var result: Collection<CentralFunctionDescriptor>? = null
        for (scope in scopes) {
          result = union(result, scope.getContributedFunctions(name, location))
        }
        result ?: emptySet()
      }
    }
  }

  override fun getContributedDescriptors(
    kindFilter: DescriptorKindFilter,
    nameFilter: (Name) -> Boolean
  ): Collection<DeclarationDescriptor> {
    return when (scopes.size) {
      0 -> emptyList()
      1 -> scopes[0].getContributedDescriptors(kindFilter, nameFilter)
      else -> {
        var result: Collection<DeclarationDescriptor>? = null
        for (scope in scopes) {
          result = union(result, scope.getContributedDescriptors(kindFilter, nameFilter))
        }
        result ?: emptySet()
      }
    }
  }

  override fun toString(): String {
    return debugName
  }

  companion object {

    fun create(debugName: String, scopes: Iterable<ResolutionScope>): ResolutionScope {
      val list = ScopeList()
      for (scope in scopes) {
        // The identity check skips the shared EMPTY instance, since it contributes nothing to any
        // lookup.
        if (scope === ResolutionScope.EMPTY) continue
        // The inner scopes of a nested chain are spliced in at this point, which keeps lookup
        // order and avoids a chain of chains. The nested chain's debugName is dropped.
        if (scope is ChainedMemberScope) list.addAll(scope.scopes)
        else list.add(scope)
      }
      return createFromList(debugName, list)
    }

    fun createFromList(debugName: String, scopes: List<ResolutionScope>): ResolutionScope = when (scopes.size) {
      0 -> ResolutionScope.EMPTY
      // A single scope is returned unwrapped, so the given debugName is not attached to it.
      1 -> scopes[0]
      else -> ChainedMemberScope(debugName, scopes.toTypedArray())
    }
  }
}
