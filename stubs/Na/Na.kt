// Stand-in for outside code: a view model that closes its screen.
package Na

class t_2 {
    @JvmField var closed = false

    companion object { fun u(viewModel: t_2, error: Any?, reason: Any?, mask: Int) { viewModel.closed = true } }
}
