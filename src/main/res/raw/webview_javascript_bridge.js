// script placeholder: the page bridge that this resource carries is not part of the repository
