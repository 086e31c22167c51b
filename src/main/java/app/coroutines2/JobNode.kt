/*
 * Nodes for a job's linked list: each reports active with no list of its own, and disposing
 * removes it from its job.
 */
package app.coroutines2

import app.coroutines2.linkedlist.LinkedListNode

internal abstract class JobNode : LinkedListNode(), JobCompletionHandler, AutoMigrationStepFour, IncompleteState {
    override val isActive: Boolean get() = true
    override val list: JobNodeList? get() = null
    override fun dispose() { 
        job.removeNode(this)
    }
    /**
     * Must be assigned before dispose or toString runs.
     */
    lateinit var job: BaseJob
    override fun toString(): String = "${DebugNames.simpleClassName(this)}@${DebugNames.hexAddress(this)}[job@${DebugNames.hexAddress(job)}]"
}
