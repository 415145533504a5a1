package team.uptech.strimmerz.presentation.screens.games.metabar

interface MetaBarContainerInterface {

    /**
     * Mode and meta bar props may be null; defaultProps is non-null.
     */
    fun render(mode: Mode?, metaBarProps: MetaBarProps?, defaultProps: DefaultGameHeaderProps)

}
